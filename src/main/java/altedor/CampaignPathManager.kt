/*
 * Converts campaign trigger JSON into a graph of EventNode objects and turns such a graph back
 * into trigger JSON. Parsing makes each primary filter a head node and builds the secondary
 * condition recursively. An "or" operator gathers head nodes into one set. Any other operator
 * chains paths through appendTwoPathsWithAndOperator, which links the leaves of one graph to the
 * heads of the next. Serialization writes the primary nodes under an "or" operator and walks next
 * nodes through getSecondaryNodeFilters, using the same keys the parsers read. Nodes are mutated
 * in place: parsing adds to nextNodes and resetCampaignNodes clears hasNodeMatched, so callers
 * share one graph.
 */
package altedor

import app.campaign.CampaignPathInfo
import app.campaign.ConditionType
import app.campaign.EventNode
import app.campaign.EventType
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashSet
import java.util.Stack

internal class CampaignPathManager(private val sdkInstance: SdkInstance) {

    private val tag = "AlteDor_1.3.0_CampaignPathManager"

    private val repository = CampaignEvaluator(sdkInstance)

    /**
     * Appends two paths with AND condition.
     * This function will find last nodes of pathNodes1 and add head nodes of pathNodes2 to their next nodes.
     * If either path is empty the other one is returned, otherwise pathNodes1 is returned.
     */
    fun appendTwoPathsWithAndOperator(pathNodes1: Set<EventNode>, pathNodes2: Set<EventNode>): Set<EventNode> {

        sdkInstance.logger.log { "$tag appendTwoPathsWithAndOperator() : " }

        // The empty checks come before any linking, so an empty secondary set from
        // buildSecondaryTriggeredPath leaves the primary path unchanged.
        if (pathNodes2.isEmpty()) {
            sdkInstance.logger.log { "$tag appendTwoPathsWithAndOperator() : second path is empty" }
            return pathNodes1
        }

        if (pathNodes1.isEmpty()) {
            sdkInstance.logger.log { "$tag appendTwoPathsWithAndOperator() : first path is empty" }
            return pathNodes2
        }

        // Every leaf receives the same head node objects rather than copies, so the second path
        // becomes shared by several parents; for example, primary heads {A, B} joined with {X}
        // give A→X and B→X.
        val lastNodes = pathNodes1.getLastNodesForPath()


        // add all head nodes of pathNodes2 to lastNodes
        lastNodes.forEach { eachNode ->
            pathNodes2.forEach { eachRootNode ->
                eachNode.nextNodes.add(eachRootNode)
            }
        }

        // it will always return pathNodes1's head node
        return pathNodes1
    }

    /**
     * Find last nodes for path.
     * This function will perform a depth-first traversal to find all nodes with empty nextNodes set.
     *
     * */
    private fun Set<EventNode>.getLastNodesForPath(): Set<EventNode> {

        sdkInstance.logger.log { "$tag getLastNodesForPath() : pathNode size = $size" }

        // Heads are pushed in set order and popped last-first, giving a depth-first walk. The
        // graph must be acyclic or the loop never ends, and a node reachable along several paths
        // is visited once per path.
        val stack = Stack<EventNode>().apply { addAll(this@getLastNodesForPath) }
        // A LinkedHashSet drops repeated sightings of a shared leaf and keeps the order in which
        // leaves were first found.
        val lastNodes = LinkedHashSet<EventNode>()

        while (stack.isNotEmpty()) {

            val currentNode = stack.pop()

            when {

                currentNode.nextNodes.isEmpty() -> {
                    lastNodes.add(currentNode)
                }

                else -> {
                    stack.addAll(currentNode.nextNodes)
                }
            }
        }

        sdkInstance.logger.log { "$tag getLastNodesForPath() : last size = ${lastNodes.size}" }

        return lastNodes
    }

    @Throws(JSONException::class)
    fun buildCampaignTriggeredPath(campaignTrigger: JSONObject): Set<EventNode> {

        sdkInstance.logger.log { "$tag buildCampaignTriggeredPath() : trigger = $campaignTrigger" }

        // getJSONObject throws JSONException when primary_condition or included_filters is
        // missing, which is why the method declares it.
        val primaryConditionFilters =
            campaignTrigger.getJSONObject("primary_condition").getJSONObject("included_filters")

        sdkInstance.logger.log { "$tag buildCampaignTriggeredPath() : buildCampaignTriggeredPath for primary condition started $primaryConditionFilters" }

        val primaryFilters = primaryConditionFilters.getJSONArray("filters")

        // Primary filters are read flat: each becomes its own head node with no next nodes. This
        // matches the single "or" list that buildTriggerCondition writes for them.
        var currentNodes = primaryFilters.getHeadNodesFromFiltersJson(conditionType = ConditionType.PRIMARY)

        if (campaignTrigger.has("secondary_condition")) {
            val secondaryConditionHead = buildSecondaryTriggeredPath(
                secondaryTrigger = campaignTrigger.getJSONObject("secondary_condition")
                    .getJSONObject("included_filters")
            )

            // Each primary head is also its own leaf, so after appending, every primary node
            // points to all secondary head nodes.
            currentNodes = appendTwoPathsWithAndOperator(currentNodes, secondaryConditionHead)
        } else {
            sdkInstance.logger.log { "$tag buildCampaignTriggeredPath() : no secondary condition available" }
        }

        return currentNodes
    }

    @Throws(JSONException::class)
    fun buildSecondaryTriggeredPath(secondaryTrigger: JSONObject): Set<EventNode> {

        sdkInstance.logger.log { "$tag buildSecondaryTriggeredPath() : trigger = $secondaryTrigger" }

        // An object without filter_operator is a single event filter and ends the recursion.
        // action_name and executed are required (missing keys throw), attributes is optional, and
        // has_condition_satisfied defaults to false.
        if (secondaryTrigger.has("filter_operator").not()) {

            sdkInstance.logger.log { "$tag buildSecondaryTriggeredPath() : trigger is of type event" }

            val actionName = secondaryTrigger.getString("action_name")
            val attributes = secondaryTrigger.optJSONObject("attributes")
            val eventType = when {
                secondaryTrigger.getBoolean("executed") -> EventType.HAS_EXECUTED
                else -> EventType.HAS_NOT_EXECUTED
            }
            val hasConditionMatched = secondaryTrigger.optBoolean("has_condition_satisfied", false)

            return setOf(
                EventNode(
                    actionName = actionName,
                    eventAttribute = attributes,
                    eventType = eventType,
                    conditionType = ConditionType.SECONDARY,
                    hasNodeMatched = hasConditionMatched,
                    nextNodes = linkedSetOf()
                )
            )
        }

        val conditionOperator =
            secondaryTrigger.getString("filter_operator")
        val filters = secondaryTrigger.getJSONArray("filters")

        sdkInstance.logger.log { "$tag buildSecondaryTriggeredPath() : filters = $filters, filterOperator = $conditionOperator" }

        // Declared var because the AND branch replaces it with a copy of the head set; the copy
        // shares the same node objects.
        var nodes = mutableSetOf<EventNode>()

        // Worked example: and[X, or[Y, Z]]. X yields {X}, the nested "or" yields {Y, Z}, and the
        // append links X→Y and X→Z, so the result is {X}.
        for (currentFilterIndex in 0 until filters.length()) {
            val currentFilterJson = filters.getJSONObject(currentFilterIndex)
            val nestedPathHeads = buildSecondaryTriggeredPath(currentFilterJson)

            nodes = when {

                // Only the exact string "or" unions heads; any other operator value falls through
                // to the AND handling below.
                conditionOperator == "or" -> {
                    // if the operator is OR keep appending in the same set of nodes
                    nodes.apply { addAll(nestedPathHeads) }
                }

                // if the current path is empty
                nodes.isEmpty() -> {
                    // this will ensure that the current tree is retained
                    nodes.apply { addAll(nestedPathHeads) }
                }

                else -> {
                    // perform and operation
                    // find last nodes of the current tree and append next nodes to them
                    appendTwoPathsWithAndOperator(
                        pathNodes1 = nodes,
                        pathNodes2 = nestedPathHeads
                    ).toMutableSet()
                }
            }
        }

        sdkInstance.logger.log { "$tag buildSecondaryTriggeredPath() : path built $nodes" }

        // An empty filters array returns an empty set, which appendTwoPathsWithAndOperator treats
        // as no secondary path.
        return nodes
    }


    @Throws(JSONException::class)
    fun buildTriggerCondition(campaignPathInfo: CampaignPathInfo): JSONObject {

        // The keys written here (primary_condition, included_filters, filter_operator, filters,
        // secondary_condition) mirror those read by buildCampaignTriggeredPath and
        // buildSecondaryTriggeredPath. filter_type is written but not read by those parsers.
        val campaignPath = campaignPathInfo.campaignPath

        sdkInstance.logger.log { "$tag buildTriggerCondition() : paths = $campaignPath" }
        return when {
            // An empty path yields {} with no primary_condition key at all.
            campaignPath.isEmpty() -> {
                sdkInstance.logger.log { "$tag buildTriggerCondition() : campaign path is empty returning empty object" }
                JSONObject()
            }

            else -> {
                val primaryCondition = JSONObject()
                val primaryIncludedFilter = JSONObject()

                val filterArray = JSONArray()

                sdkInstance.logger.log { "$tag buildPrimaryTriggeredCondition() : " }

                campaignPath.forEach {
                    filterArray.put(it.getFilterObject())
                }

                sdkInstance.logger.log { "$tag buildCampaignTriggeredCondition() : \npayload = $filterArray" }

                val primaryJsonObject = JSONObject()
                    .put("filter_operator", "or")
                    .put("filters", filterArray)

                primaryCondition.put(
                    "primary_condition",
                    primaryIncludedFilter.put("included_filters", primaryJsonObject)
                )
                sdkInstance.logger.log { "$tag buildTriggerCondition() : primaryCondition = $primaryCondition" }

                // Only the last element's next nodes decide whether trigger_wait_time and
                // secondary_condition are written.
                val path = campaignPath.last()

                if (path.nextNodes.isNotEmpty()) {
                    sdkInstance.logger.log { "$tag buildTriggerCondition() : adding secondary condition" }
                    primaryCondition.put(
                        "trigger_wait_time",
                        JSONObject()
                            .put("wait_period", campaignPathInfo.allowedDurationForSecondaryCondition / 1000)
                            .put("unit", "seconds")
                    )

                    // Writes secondary_condition into primaryCondition in place; nothing is
                    // returned.
                    path.buildSecondaryConditionIfAvailable(primaryCondition)
                }

                sdkInstance.logger.log { "$tag buildTriggerCondition() : built condition $primaryCondition" }

                primaryCondition
            }
        }
    }

    /**
     * executed is true only for HAS_EXECUTED. org.json's put with a null value drops the key, so a
     * null eventAttribute leaves attributes out. conditionType and nextNodes are not written.
     */
    @Throws(JSONException::class)
    fun EventNode.getFilterObject(): JSONObject {

        sdkInstance.logger.log { "$tag getFilterObject() : " }

        return JSONObject()
            .put("action_name", actionName)
            .put("attributes", eventAttribute)
            .put(
                "executed",
                when (eventType == EventType.HAS_EXECUTED) {
                    true -> true
                    else -> false
                }
            )
            .put("has_condition_satisfied", hasNodeMatched)
    }

    /**
     * Recursive: children are serialized before the current node is wrapped around them. For a
     * chain A→B→C, C gives its plain filter, B gives and[B, C], and A is prepended into that to
     * give and[A, B, C].
     */
    @Throws(JSONException::class)
    fun EventNode.getSecondaryNodeFilters(): JSONObject {

        sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : " }

        if (nextNodes.isEmpty()) {
            sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : next node is empty, returning filter object" }
            return getFilterObject()
        }

        val nextNodeFilters = mutableSetOf<JSONObject>()

        // building next nodes' jsonObject

        for (eachNextNode in nextNodes) {
            sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : building next nodes filters" }
            val nodeJsonObject = eachNextNode.getSecondaryNodeFilters()
            nextNodeFilters.add(nodeJsonObject)
        }

        val currentNodeJsonObject = getFilterObject()

        // if the node contains only one next node

        if (nextNodeFilters.size == 1) {
            sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : single next node" }
            val nextNodeJson = nextNodeFilters.last()

            // The child already carries an operator, so this node's filter is placed first in that
            // child's own filters array instead of being wrapped.
            return if (nextNodeJson.has("filter_operator")) {
                sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : directly appending to last filter operator" }
                // This method only ever returns operator objects with "and", so prepending the
                // current filter into the child's list keeps AND meaning and avoids an extra
                // nesting level. The child object itself is modified and returned.
                val filters = JSONArray().put(currentNodeJsonObject)
                val childFilters = nextNodeJson.getJSONArray("filters")
                for (index in 0 until childFilters.length()) {
                    filters.put(childFilters.get(index))
                }
                nextNodeJson.put("filters", filters)
            } else {
                sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : no filter operator available, building and operator" }
                // The child is a plain leaf filter, so a fresh two-element AND is built with this
                // node first, e.g. and[B, C].
                JSONObject()
                    .put("filter_operator", "and")
                    .put("filter_type", "nested_filters")
                    .put("filters", JSONArray(setOf(currentNodeJsonObject, nextNodeJson)))
            }
        }

        sdkInstance.logger.log { "$tag getSecondaryNodeFilters() : multi next node, adding or operator" }

        // Several children are alternatives: they are joined with "or" and nested under an AND
        // with the current node, e.g. A→{B, C} gives and[A, or[B, C]].
        val orNode = JSONObject()
            .put("filter_operator", "or")
            .put("filter_type", "nested_filters")
            .put("filters", JSONArray(nextNodeFilters))

        return JSONObject()
            .put("filter_operator", "and")
            .put("filter_type", "nested_filters")
            .put("filters", JSONArray(setOf(currentNodeJsonObject, orNode)))
    }

    /**
     * Clears hasNodeMatched on every node reachable from the given heads, following nextNodes
     * depth-first. A shared node is cleared once per path, which has no further effect. The graph
     * must be acyclic for the loop to end.
     */
    fun resetCampaignNodes(eventNodes: Set<EventNode>) {

        sdkInstance.logger.log { "$tag resetCampaignNodes() : " }

        val stack = Stack<EventNode>()
        stack.addAll(eventNodes)

        while (stack.isNotEmpty()) {
            val node = stack.pop()
            node.hasNodeMatched = false
            stack.addAll(node.nextNodes)
        }
    }

    /**
     * The object under included_filters always carries a filter_operator. A lone leaf is wrapped
     * in a one-element "or", a lone non-leaf keeps its own "and" object, and several next nodes
     * are joined with "or". The caller only invokes this when nextNodes is non-empty.
     */
    @Throws(JSONException::class)
    private fun EventNode.buildSecondaryConditionIfAvailable(secondaryCondition: JSONObject) {

        val nextNode = nextNodes

        sdkInstance.logger.log { "$tag buildSecondaryConditionIfAvailable() : start " }

        val secondaryIncludedJson = JSONObject()
        var filters: JSONObject

        // build secondary filters

        when {

            // a single next node is wrapped in an OR operator only if it has no operator of its own
            nextNode.size == 1 -> {

                sdkInstance.logger.log { "$tag buildSecondaryConditionIfAvailable() : single node for secondary" }

                val filterObject = nextNode.last().getSecondaryNodeFilters()

                filters = filterObject

                if (!filters.has("filter_operator")) {
                    // add OR operator as the filter
                    val orFilterObject = JSONObject()
                        .put("filter_operator", "or")
                        .put(
                            "filters", JSONArray(
                                setOf(
                                    filters
                                )
                            )
                        )

                    filters = orFilterObject
                }
            }

            else -> {

                val secondaryFilters = JSONArray()

                nextNode.forEach { eachNode ->
                    val secondarySubJson = eachNode.getSecondaryNodeFilters()
                    secondaryFilters.put(secondarySubJson)
                }

                sdkInstance.logger.log { "$tag buildSecondaryConditionIfAvailable() : multi node for secondary $secondaryFilters" }

                filters = JSONObject()
                    .put("filter_operator", "or")
                    .put(
                        "filters",
                        secondaryFilters
                    )
            }
        }

        secondaryCondition.put(
            "secondary_condition",
            secondaryIncludedJson.put("included_filters", filters)
        )
    }

    /**
     * Reads one level only, with no recursion into nested filters. Each element needs action_name
     * and executed, and every node is returned unlinked with the given conditionType.
     */
    private fun JSONArray.getHeadNodesFromFiltersJson(
        conditionType: ConditionType
    ): Set<EventNode> {

        val filterNodes = mutableSetOf<EventNode>()

        for (currentFilterIndex in 0 until length()) {
            val currentFilterJson = getJSONObject(currentFilterIndex)
            val actionName = currentFilterJson.getString("action_name")
            val attributes = currentFilterJson.optJSONObject("attributes")
            val eventType = when {
                currentFilterJson.getBoolean("executed") -> EventType.HAS_EXECUTED
                else -> EventType.HAS_NOT_EXECUTED
            }
            val hasConditionMatched =
                currentFilterJson.optBoolean("has_condition_satisfied", false)

            val node = EventNode(
                actionName = actionName,
                eventAttribute = attributes,
                eventType = eventType,
                conditionType = conditionType,
                hasNodeMatched = hasConditionMatched,
                nextNodes = linkedSetOf()
            )

            filterNodes.add(node)
        }

        return filterNodes
    }
}
