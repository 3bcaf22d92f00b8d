// Stand-in for the XBanner library (com.stx.xhb.xbanner), which no registry serves.
package com.stx.xhb.xbanner.transformers;

/** Page change effects; Default is the plain sideways slide. */
public enum Transformer {
    /**
     * XBanner's own enum also offers effects such as Alpha, Cube and Zoom; this stub has only
     * Default.
     */
    Default
}
