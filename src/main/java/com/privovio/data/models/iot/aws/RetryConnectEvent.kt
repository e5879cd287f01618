/*
 * Declares RetryConnectEvent with no properties, so an instance carries only its type.
 */
package com.privovio.data.models.iot.aws

class RetryConnectEvent
