package com.altarel.youyan.utils

import android.content.Context
import java.io.File

object DataCleanManager {
    /**
     * Size of the app's cache dir as short text: "0K" when under a kilobyte, else K, M or G with
     * two decimals.
     */
    fun getTotalCacheSize(context: Context): String {
        var size = sizeOf(context.cacheDir) / 1024.0
        if (size < 1) return "0K"
        for (unit in listOf("K", "M")) {
            if (size < 1024) return String.format("%.2f%s", size, unit)
            size /= 1024
        }
        return String.format("%.2fG", size)
    }

    fun cleanInternalCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles().orEmpty().sumOf { sizeOf(it) } else file.length()
}
