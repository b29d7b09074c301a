package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.node.NodeInfo

/**
 * Captures the generic type so Jackson can deserialize into NodeInfo.ServiceErrorInfo.
 */
class ServiceErrorInfoType : TypeReference<NodeInfo.ServiceErrorInfo>()
