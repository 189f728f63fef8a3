/*
 * Wraps a Context to answer device and caller questions: package and application info lookups, a
 * screen-size bucket, the action bar height, the connectivity service, whether the binder caller
 * is an instant app, and it builds and shows a bookshelf popup menu. The context field must be set
 * through the secondary constructor or create before any method runs, or the lateinit read throws
 * UninitializedPropertyAccessException. In the popup, one Ref.ObjectRef is shared by the dismiss
 * listener and every item click listener.
 */
package ads.events

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Process
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.util.CommonUtils.dpToPx
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.common.wrappers.InstantApps
import kotlin.jvm.internal.Ref
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemBookshelfMenuBinding
import com.valtenix.smooth.databinding.PopBookshelfMenuBinding
import com.valtenix.smooth.ui.book.MenuItem2
import com.valtenix.smooth.ui.book.OptionClickListener
import com.valtenix.smooth.ui.book.PopupDismissListener

class ContextHelper() {

    lateinit var context: Context

    /**
     * The Boolean parameter is never read; this constructor only stores the context.
     */
    constructor(context: Context, ignored: Boolean) : this() {
        this.context = context
    }

    companion object {
        @JvmStatic
        fun create(context: Context): ContextHelper {
            val helper = ContextHelper()
            helper.context = context
            return helper
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String?): PackageInfo {
        // A null packageName fails here with NullPointerException before PackageManager is called,
        // and NameNotFoundException propagates when no such package is installed.
        return context.packageManager.getPackageInfo(packageName!!, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String?): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName!!, flags)
    }

    /**
     * Returns a bucket from 2 to 5 using dp values. For example, 411x731 passes both tests and 411
     * >= 360 gives 3, width 320 gives 2, width 550 gives 4, and smallest width 700 gives 5. Width
     * 490 with height 800 fails the third inner test and gives 4.
     */
    fun getScreenSizeCategory(): Int {
        val config = context.resources.configuration
        val sw = config.screenWidthDp
        val sh = config.screenHeightDp
        // The sw <= 960 and sw <= 720 terms always hold once sw <= 600, so only
        // smallestScreenWidthDp and sw decide this branch.
        return if (config.smallestScreenWidthDp <= 600 && sw <= 600 && (sw <= 960 || sh <= 720) && (sw <= 720 || sh <= 960)) {
            if (sw < 500 && (sw <= 640 || sh <= 480) && (sw <= 480 || sh <= 640)) {
                if (sw >= 360) {
                    3
                } else {
                    2
                }
            } else {
                4
            }
        } else {
            5
        }
    }


    fun getActionBarHeight(): Int {
        val array = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.ActionBar, R.attr.actionBarStyle, 0)
        // When the attribute is unset, the dimension defaults to 0.
        val layoutDimension = array.getLayoutDimension(13, 0)
        val resources = context.resources
        // Without embedded tabs, the height is capped at the stacked maximum dimension.
        val height = if (!context.resources.getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            Math.min(layoutDimension, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height))
        } else {
            layoutDimension
        }
        // The TypedArray is recycled only after every read, so it must not be touched afterwards.
        array.recycle()
        return height
    }

    fun get(): Any? {
        // The nullable cast yields null rather than throwing when no service is returned.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }


    fun isCallerInstantApp(): Boolean {
        // A call from this app's own uid checks this app itself instead of resolving a package.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp(context)
        }
        // Below Android O the answer is always false.
        return if (PlatformVersion.isAtLeastO()) {
            // If the uid has no package name, the result is false.
            val packageName = context.packageManager.getNameForUid(Binder.getCallingUid())
                ?: // Package not found.
                return false
            context.packageManager.isInstantApp(packageName)
        } else false
    }

    /**
     * Shows the bookshelf menu popup below the anchor view.
     */
    fun showBookshelfMenu(anchorView: View, menuItems: List<MenuItem2>) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the PopupWindow's WRAP_CONTENT size governs the root.
        val popupView = inflater.inflate(R.layout.pop_bookshelf_menu, null)
        val binding = PopBookshelfMenuBinding.bind(popupView)
        binding.let {
            // Shared by the dismiss listener and the item click listeners.
            val menuState = Ref.ObjectRef<(() -> Unit)?>()
            // The final true makes the popup focusable, so touches outside it dismiss it.
            val popupWindow = PopupWindow(
                it.root,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            ).apply {
                setBackgroundDrawable(context.getDrawable(R.drawable.bg_bookshelf_menu))
                elevation = context.dpToPx(8).toFloat()
                animationStyle = R.style.BookshelfMenuAnim
                setOnDismissListener(PopupDismissListener(menuState))
            }

            menuItems.onEach { menuItem ->
                val menuItemBinding = ItemBookshelfMenuBinding.inflate(inflater, it.root, false)
                menuItemBinding.root.let { itemView ->
                    menuItemBinding.tvTitle.text = menuItem.title

                    // An icon resource of 0 means no icon, so the view is hidden and no image is
                    // set.
                    menuItem.iconRes.also { iconRes ->
                        menuItemBinding.ivIcon.visibility =
                            if (iconRes != 0) View.VISIBLE else View.GONE
                        iconRes.takeIf { res -> res!=0 }?.apply {
                            menuItemBinding.ivIcon.setImageResource(iconRes)
                        }
                    }

                    menuItemBinding.ivCheck.visibility =
                        if (menuItem.checked) View.VISIBLE else View.GONE

                    itemView.setOnClickListener(
                        OptionClickListener(menuState, 0, menuItem, popupWindow)
                    )

                    it.root.addView(itemView)
                }
            }

            // The y offset is the anchor's top in the window plus its height, so the menu opens
            // just below the anchor, 12dp in from the end edge.
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            popupWindow.showAtLocation(
                anchorView, Gravity.TOP.or(Gravity.END),
                context.dpToPx(12), location[1] + anchorView.height
            )
        }
    }





}
