package app.subscription

import android.app.Application
import app.adapter.BaseViewModel
import app.muro2.MuroRepository

/**
 * The variable of the subscribe_muro_box form binding; the form reads nothing from it.
 */
class LanguageViewModel(context: Application, repository: MuroRepository) : BaseViewModel(context)
