/*
 * Observes a LiveData and forwards only non-null values to the lambda.
 */
package fr.rallato.autosc.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(
        owner,
        Observer { value -> value?.let(observer) }
    )
}
