/*
 * Lazily builds one shared service under a class lock and hands it to every caller.
 */
package app

class ServiceSingleton private constructor() {
    companion object {
        private var instance: SharedService? = null
          @JvmStatic
          fun getInstance(params: ServiceParams): SharedService? {
              synchronized(ServiceSingleton::class.java) {
                  if (instance == null) {
                      // Params matter only on the first call; later calls ignore them.
                      instance = SharedServiceImpl(params)
                  }
                  return instance
              }
          }
    }
}
