// Stand-in for Fetch2 (not served): one byte range of a download (this replacement downloads each file as one block).
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
