/*
 * A view model that adds nothing of its own to BaseViewModel and is built from the Application.
 */
package com.valtenix.smooth.ui.book

import android.app.Application
import com.valtenix.smooth.base.BaseViewModel

class BookViewModelFactory(
    application: Application
) : BaseViewModel(application)
