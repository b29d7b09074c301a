package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.dto.ServiceErrorInfo

/**
 * Captures the generic type so Jackson can deserialize into ServiceErrorInfo.
 */
class ServiceErrorInfoType : TypeReference<ServiceErrorInfo>()
