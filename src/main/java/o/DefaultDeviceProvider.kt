package o

/** The app's [DeviceProvider]. */
class DefaultDeviceProvider : DeviceProvider
