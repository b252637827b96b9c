/* Stand-in for the Hue SDK's native library (libhuesdk): not the real engine. The app and its SDK
   layer call System.loadLibrary("huesdk"); the Java replacement in stubs/ does the work, so this
   placeholder only has to load. */
int huesdk_placeholder(void) { return 0; }
