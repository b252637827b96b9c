/*
 * Checks the data-binding runtime with a binding written by hand in the shape of generated code.
 * The binding tracks pending work in a dirty bit mask. Bit 1 marks a change reported by the
 * registered LiveData, and bit 2 marks a new LiveData passed to setTextData. executeBindings
 * registers the LiveData against the binding's lifecycle owner and copies its value to the label.
 * The test then checks that a later value change reaches the label after the looper runs.
 */
package app.ui.binding

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// databinding-runtime 9.0.0 with the build's lifecycle 2.3.1: a binding in the generated shape
// registers LiveData against a LifecycleOwner and rebinds when the value changes.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RuntimeCheckTest {

    /**
     * The 1 tells the base class there is one local field slot, which updateLiveDataRegistration
     * uses as slot 0.
     */
    class TextBinding(val label: TextView) : ViewDataBinding(null, label, 1) {
        private var dirty = 0L
        var text: LiveData<String>? = null

        fun setTextData(data: LiveData<String>) {
            text = data
            // Bit 2 records that a new LiveData was set, so hasPendingBindings is true until
            // executeBindings runs.
            dirty = dirty or 2L
            requestRebind()
        }

        /**
         * The base class calls this when the LiveData in slot 0 changes. Returning true makes it
         * schedule a rebind, and bit 1 records that.
         */
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
            dirty = dirty or 1L
            return true
        }

        override fun setVariable(variableId: Int, variable: Any?) = false
        /**
         * 3 sets both bits, so everything is rebound.
         */
        override fun invalidateAll() { dirty = 3L; requestRebind() }
        override fun hasPendingBindings() = dirty != 0L

        /**
         * Clears all bits, then re-registers the current LiveData in slot 0 against the lifecycle
         * owner. Registering the same object again keeps the existing listener. A null value
         * removes it.
         */
        override fun executeBindings() {
            dirty = 0L
            updateLiveDataRegistration(0, text)
            label.text = text?.value
        }
    }

    class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun liveDataRebindsWithLifecycleOwner() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = TextBinding(TextView(activity))
        activity.setContentView(binding.root)
        // RESUMED makes observers registered with this owner active at once, so value changes are
        // delivered.
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val data = MutableLiveData("first")
        // The owner is set before the first executeBindings, so the registration in slot 0
        // observes with this owner.
        binding.lifecycleOwner = owner
        binding.setTextData(data)
        binding.executePendingBindings()
        assertEquals("first", binding.label.text.toString())

        data.value = "second"
        // The rebind after a LiveData change is posted to the main looper, so the looper is
        // advanced 100 ms before reading the label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals("second", binding.label.text.toString())
    }
}
