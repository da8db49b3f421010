/*
 * Base request extended with a list of integration metadata; baseRequest is also kept as a
 * property.
 */
package network.model

import integration.IntegrationMeta

internal class IntegrationsRequest(val baseRequest: BaseRequest, val integrations: List<IntegrationMeta>) :
    BaseRequest(baseRequest)
