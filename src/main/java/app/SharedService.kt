package app

/** The service that ServiceSingleton hands out, one for the whole process. */
interface SharedService

/** What the shared service is created with; only the first getInstance call's params are used. */
class ServiceParams

/** The shared service, holding the params it was created with. */
class SharedServiceImpl(val params: ServiceParams) : SharedService
