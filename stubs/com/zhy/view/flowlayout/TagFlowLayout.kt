// Stand-in for TagFlowLayout of the flow-layout library com.zhy.view.flowlayout, which no registry here
// serves: a plain ViewGroup holding the tags, with only what this project uses (its children).
package com.zhy.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
}
