package a.a.a.a

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/**
 * Stand-ins for the Sound ID SDK's hearing test screens (obfuscated internals of a vendor SDK that the registry
 * does not serve), with only the members SoundIdFragment calls: the test opens at its first step, the setup
 * screen, and goes no further.
 */
open class SoundIdBaseFragment : Fragment() {
    var themeId: Int = 0
}

class SetupFragment : SoundIdBaseFragment()

class ResultFragment : SoundIdBaseFragment()

class SetupViewModel : ViewModel()

class ResultViewModel : ViewModel()

class SoundIdViewModel(app: Application) : AndroidViewModel(app) {
    private val screen = MutableLiveData<ViewModel?>(SetupViewModel())

    /** The screen shown: its view model. */
    fun a(): LiveData<ViewModel?> = screen

    /** Whether the logo covers the screen while it waits. */
    val b: LiveData<Boolean> = MutableLiveData(false)

    /** Back pressed: handled by the test (true) or left to the activity. */
    fun c(): Boolean = false
}

/** Runs after a null screen was published; the stand-in never publishes one. */
class ObserverRunnable(private val observer: Observer<ViewModel?>) : Runnable {
    override fun run() = Unit
}
