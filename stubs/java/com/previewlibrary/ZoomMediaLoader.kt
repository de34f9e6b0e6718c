// Stand-in for the image-preview library's ZoomMediaLoader: it keeps the loader the app hands it.
package com.previewlibrary

import com.previewlibrary.loader.IZoomMediaLoader

class ZoomMediaLoader private constructor() {
    var loader: IZoomMediaLoader? = null
        private set

    fun init(loader: IZoomMediaLoader) {
        this.loader = loader
    }

    companion object {
        private val instance = ZoomMediaLoader()

        @JvmStatic
        fun getInstance() = instance
    }
}
