package com.mivorio.dev393814.app379707;

/**
 * Stand-in for an outside ad network's SDK (not rebuilt here); it is never ready.
 */
public final class VideoAdNetwork extends NeverReadyAdNetwork {
}
