/*
 * Inflates getContentViewId's layout in onCreateView without attaching it to the container. It
 * calls initData from onViewCreated, once the view exists, so subclasses can look up views there.
 */
package com.altarel.dongtai.u57fau7c7b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getContentViewId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    abstract fun getContentViewId(): Int

    abstract fun initData()
}
