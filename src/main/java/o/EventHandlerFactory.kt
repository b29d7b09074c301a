/*
 * Creates an EventHandler from the scope's context, ignoring the parameters.
 */
package o

class EventHandlerFactory : InstanceFactory {

    override fun create(scope: FactoryScope, parameters: FactoryParameters): Any {
        return EventHandler(scope.context)
    }
}
