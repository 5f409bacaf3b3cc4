/*
 * Opens a firmware upgrade screen chosen by the name of the headset currently held in
 * appViewModel. SdkOtaRouteImpl implements ISdkOtaRoute, and its one method compares that name
 * against a fixed set of string labels. Each label maps to one of seven imported upgrade
 * activities. On a match, the method builds an explicit Intent, passes it through params() and
 * newTaskIfNotActivity(context), starts it, and returns at once. A missing headset or an unlisted
 * name falls through to a system toast with the notsupportedcurrently string.
 */
package com.priderio.music.sdk.ota.route

import android.content.Context
import android.content.Intent

import com.actions.ActOtaActivity
import com.priderio.music.base.app.app
import com.priderio.music.base.route.ISdkOtaRoute
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.resource.R
import com.priderio.music.sdk.ota.airoha.activity.AirohaOtaUpgradeActivity
import com.priderio.music.sdk.ota.beken.activity.BekenOtaUpgradeActivity
import com.priderio.music.sdk.ota.bes.activity.BesOtaUpgradeActivity
import com.priderio.music.sdk.ota.bluetrum.BluetrumOtaUpgradeActivity
import com.priderio.music.sdk.ota.jieli.activity.JLOtaUpgradeActivity
import com.priderio.music.sdk.ota.qualcomm.activity.QualcommOtaUpgradeActivity

import hj.tools.android.newTaskIfNotActivity
import hj.tools.android.params

/**
 * The class holds no fields, so every call reads the headset value afresh and one instance can
 * serve any number of calls.
 */
class SdkOtaRouteImpl:ISdkOtaRoute {
    /**
     * Any Context is accepted, not only an Activity, and the chosen activity is started through
     * that same context. Nothing is returned to the caller, so the toast at the end is the only
     * sign that no screen was opened.
     */
    override fun toOtaUpgradeActivity(context: Context) {
        // headset.value may be null, and ?.name then gives null, which equals none of the labels,
        // so control goes straight to the toast. Matching is exact String equality: case, spacing
        // and every character count, and no prefix or partial match is tried.
        when (appViewModel.headset.value?.name) {
            "1MORE NANO" -> {
                // Every branch repeats this same chain and differs only in the activity class.
                // Moving a model to another upgrade path therefore means changing only that class
                // literal.
                context.startActivity(Intent(context, ActOtaActivity::class.java).params().newTaskIfNotActivity(context))
                // Each return is what keeps the toast from showing after a successful start. The
                // when is a statement with no else, so dropping a return would let control fall
                // through to the toast line.
                return
            }

            "1MORE EVO" -> {
                // Several labels map to this same activity. The branches stay separate rather than
                // merged with commas, so each one can be changed alone.
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE Z30" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE ComfoBuds Pro" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE SonoFlow S" -> {
                // Because matching is exact, this label and the shorter label further down that it
                // begins with are independent. A name equal to the shorter label never reaches
                // this branch, and branch order does not decide which one wins.
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE S20PRO" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE SonoFlow QC30" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE S20Ultra" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE S-31" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE SonoFlow" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE Neo" -> {
                context.startActivity(Intent(context, BekenOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE Aero" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE PistonBuds Pro" -> {
                // A label added here must not duplicate an existing one. When checks branches in
                // source order, so with duplicates only the first would run and the later one
                // could never be reached.
                context.startActivity(Intent(context, AirohaOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE ComfoBuds 2" -> {
                context.startActivity(Intent(context, AirohaOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE ColorBuds 2" -> {
                context.startActivity(Intent(context, QualcommOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }


            "1MORE HQ20" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }
            "1MORE HQ60" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }
            "1MORE HQ31" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE HQ36" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }
            "1MORE HQ51" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE S12" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
             "1MORE S10AI" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE S52" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE ComfoBuds Z" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE ComfoBuds Mini" -> {
                context.startActivity(Intent(context, BesOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }


            "1MORE S22" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE S20" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE S21" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE S23" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE S25" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))

                return
            }

            "1MORE Q22" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }

            "1MORE Q21" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }


            "1MORE Q50" -> {
                context.startActivity(Intent(context, BluetrumOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE AERO Ⅱ" -> {
                // This label contains a single Roman-numeral character rather than two letters I.
                // A reported name spelled with plain letters would not match and would end at the
                // toast.
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE S11" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE S51" -> {
                context.startActivity(Intent(context, AirohaOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE S70" -> {
                context.startActivity(Intent(context, AirohaOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
            "1MORE S10S" -> {
                context.startActivity(Intent(context, JLOtaUpgradeActivity::class.java).params().newTaskIfNotActivity(context))
                return
            }
        }

        // This line is reached only when no branch matched, whether the name was null or simply
        // not listed. The message text comes from the app-level string resource, read through app
        // rather than through the context that was passed in.
        showSystemToast(app.getString(R.string.notsupportedcurrently))

    }
}
