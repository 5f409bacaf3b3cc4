/*
 * Hosts a container screen whose child fragment follows the SoundIdViewModel scoped to this
 * fragment. Each ViewModel emitted by a() either pops the child back stack to the entry named
 * after its class or pushes a new ResultFragment or SetupFragment under that name. The boolean
 * from b switches between the frame container and a logo, while a second logo pulses. Back presses
 * reach the view model through c() before the activity, and from onStart to onStop the activity is
 * held in portrait.
 */
package com.zalnoria.soundid.sdk

import a.a.a.a.ResultFragment
import a.a.a.a.ResultViewModel
import a.a.a.a.SetupFragment
import a.a.a.a.SetupViewModel
import a.a.a.a.ObserverRunnable
import a.a.a.a.SoundIdBaseFragment
import a.a.a.a.SoundIdViewModel

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SoundIdFragment : SoundIdBaseFragment() {
    companion object {
        private const val TAG = "SoundIdFragment"
    }

    /**
     * Delegates to the default factory, so child fragments, including restored ones, are built by
     * class name through their no-argument constructors.
     */
    internal class SoundIdChildFactory() : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return super.instantiate(classLoader, className)
        }
    }

    object BackStackListener: FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            Log.d(TAG, "onBackStackChanged")
        }
    }

    private var activityRequestedOrientation: Int? = null
    // The view model gets the first chance to handle back; otherwise it goes on to the activity.
    val backPressedCallback: OnBackPressedCallback =
        object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!viewModel.c()) {
                    // Disabled first so that activity.onBackPressed does not dispatch straight
                    // back here, and the press reaches the next callback or the activity's default
                    // handling.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that child fragments restored from saved state during that
        // call are built by this factory.
        childFragmentManager.fragmentFactory = SoundIdChildFactory()

        super.onCreate(savedInstanceState)

        childFragmentManager.addOnBackStackChangedListener(
            BackStackListener)
        viewModel.a().observe(this, object: Observer<ViewModel?> {
            override fun onChanged(arg: ViewModel?) {
                if (arg != null) {
                    // The canonical class name serves as both the fragment tag and the back-stack
                    // name. The !! throws for an anonymous or local ViewModel class, whose
                    // canonical name is null.
                    val fragmentName = arg.javaClass.canonicalName!!
                    var stackEntry: FragmentManager.BackStackEntry? = null

                    for (i in 0 until childFragmentManager.backStackEntryCount) {
                        val entry = childFragmentManager.getBackStackEntryAt(i)
                        if (entry.name == fragmentName) {
                            stackEntry = entry
                            break
                        }
                    }

                    if (stackEntry != null) {
                        Log.d(TAG, String.format("popBackStack %s", fragmentName))
                        // Flag 0 keeps the matched entry and pops only the entries above it. For
                        // example, with Setup then Result on the stack, a SetupViewModel pops
                        // Result and leaves Setup showing.
                        childFragmentManager.popBackStack(
                            fragmentName,
                            0)
                    } else {
                        var fragment: SoundIdBaseFragment? = null

                        if (arg is ResultViewModel) {
                            fragment = ResultFragment()
                        } else if (arg is SetupViewModel) {
                            fragment = SetupFragment()
                        }

                        // Any other ViewModel type leaves fragment null, so nothing is committed
                        // and the current child stays.
                        if (fragment != null) {
                            fragment.themeId = themeId
                            // Using fragmentName as both tag and back-stack name is what lets the
                            // search above find this entry on a later emission of the same type.
                            childFragmentManager
                                .beginTransaction()
                                .replace(R.id.soundid_frame_container, fragment, fragmentName)
                                .addToBackStack(fragmentName)
                                .commit()
                        }
                    }
                } else {
                    // For a null value, an ObserverRunnable built from this observer is posted to
                    // the main looper, so it runs after the current dispatch returns.
                    Handler(Looper.getMainLooper()).post(
                        ObserverRunnable(this))
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.soundid_container_fragment,
            container,
            false
        )
        val viewModel = viewModel

        // Tied to viewLifecycleOwner so the observer, which holds views from this inflation, is
        // dropped when the view is destroyed.
        viewModel.b.observe(viewLifecycleOwner, LogoVisibilityObserver<Any>(
            view.findViewById<View>(R.id.soundid_frame_container)!!,
            view.findViewById<View>(R.id.soundid_frame_container_logo)!!))

        val logoView = view.findViewById<View>(R.id.soundid_container_logo)!!
        val animation: Animation = AlphaAnimation(1.0f, 0.05f)
        animation.duration = 750
        // 40 repeats give 41 runs of 750 ms each, so the logo fades between full and 5% alpha for
        // about 30.75 seconds and then stops.
        animation.repeatCount = 40
        animation.repeatMode = Animation.REVERSE
        logoView.startAnimation(animation)

        return view
    }

    /**
     * A new provider is built on each access, but with this fragment as owner it returns the same
     * SoundIdViewModel instance each time. requireActivity() throws if this is read while
     * detached.
     */
    private val viewModel: SoundIdViewModel
        get() = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(
                requireActivity().application
            )
        ).get(SoundIdViewModel::class.java)

    internal class LogoVisibilityObserver<T> constructor(private val containerView: View,
                                                         private val logoView: View): Observer<Any> {
        override fun onChanged(arg: Any) {
            // A non-Boolean value throws ClassCastException here. INVISIBLE keeps the hidden
            // view's layout space, so switching between the two views does not shift the layout.
            val hideCaptureView = arg as Boolean

            if (hideCaptureView) {
                containerView.visibility = View.INVISIBLE
                logoView.visibility = View.VISIBLE
            } else {
                containerView.visibility = View.VISIBLE
                logoView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With this fragment as lifecycle owner, the callback receives presses only while the
        // fragment is at least started, and it is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback)
    }

    override fun onStart() {
        // Lock to portrait while shown, remembering the activity's own setting.
        activityRequestedOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // This is null when no activity was attached in onStart, and then the orientation is left
        // unchanged.
        if (activityRequestedOrientation != null) {
            activity?.requestedOrientation = activityRequestedOrientation!!
        }
    }
}
