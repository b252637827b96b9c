/*
 * Saves sections through the bound service. mService must already be connected.
 */
package app.dorvivik

suspend fun DorvivikSectionsViewModel.save() {
  this.mService.saveSections()
}
