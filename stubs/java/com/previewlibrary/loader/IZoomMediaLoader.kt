// Stand-in for the image-preview library's loader type, which the app's GlideImageLoader implements.
package com.previewlibrary.loader

interface IZoomMediaLoader
