/*
 * Adds nothing to BasicsViewModel beyond passing the application through.
 */
package com.valtenix.smooth.ui.book

import android.app.Application
import com.valtenix.smooth.base.BasicsViewModel

class BookshelfViewModel(application: Application) : BasicsViewModel(application) {


}
