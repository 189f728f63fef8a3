// The dialog library's classes under the package name other callers use (see app.dialog and dialog).
package dialogs

typealias BaseDialog = app.dialog.DialogHolder
typealias MessageDialog = dialog.MessageDialog
