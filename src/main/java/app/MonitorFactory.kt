/*
 * Instance factory that builds a Monitor from the resolution scope's source, whatever parameters
 * are passed.
 */
package app

class MonitorFactory : InstanceFactory {
    override fun create(
        scope: ResolutionScope,
        parameters: DefinitionParameters?
    ): Any? {
        return Monitor(scope.source)
    }
}
