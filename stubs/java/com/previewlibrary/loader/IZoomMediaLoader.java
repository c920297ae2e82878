// Stand-in for ZoomPreviewPicture's image loader contract (com.previewlibrary), which no registry serves.
package com.previewlibrary.loader;

public interface IZoomMediaLoader {
}
