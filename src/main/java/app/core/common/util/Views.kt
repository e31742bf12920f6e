package app.core.common.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/** A tap runs [block] in [scope], as a child of [job]. */
fun View.onClick(job: Job, scope: CoroutineScope, block: suspend () -> Unit) =
    setOnClickListener { scope.launch(job) { block() } }
