/*
 * Lists the four states a player moves between, from Stopped to Paused.
 */
package com.mivorio.dev393814.app379707;

enum PlayerState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
