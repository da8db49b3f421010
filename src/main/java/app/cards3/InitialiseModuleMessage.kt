/*
 * Singleton log-message supplier returning the fixed text announcing Cards module initialisation.
 */
package app.cards3

internal object InitialiseModuleMessage : () -> String {
    override fun invoke(): String {
        return "CardsCore_2.1.0_CardModuleManager initialiseModule() : Initialising Cards module"
    }
}
