// Stand-in for androidx.compose.runtime:runtime-livedata (LiveData.observeAsState), which the
// registry reachable here does not serve. Only the member the app calls: the LiveData's value as
// Compose state, observed while the composable is in the composition.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf(if (isInitialized) value as R else initial) }
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/** The no-argument form: starts from the LiveData's current value (null while it has none). */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = observeAsState(value)
