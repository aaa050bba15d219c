/*
 * Adds no methods, so its calls are only those inherited from BaseService.
 */
package com.obreren.common.awscos

import com.obreren.common.http.BaseService

interface FileService : BaseService
