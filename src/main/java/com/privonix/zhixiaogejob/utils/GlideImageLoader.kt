package com.privonix.zhixiaogejob.utils

import com.previewlibrary.loader.IZoomMediaLoader

/**
 * The image loader handed to the preview library at start-up.
 */
class GlideImageLoader : IZoomMediaLoader
