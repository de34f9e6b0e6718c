// Stand-in for AndroidAutoSize's configuration; screen adaptation is left to Android here.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    var isCustomFragment = false

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
