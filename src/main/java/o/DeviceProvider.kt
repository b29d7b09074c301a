package o

/** Facts about the device the app runs on. */
interface DeviceProvider
