/**
 * Package-level build metadata, which VersionInfo reads reflectively at runtime through the
 * RUNTIME retention.
 */
@VersionAnnotation(version = "3.1.6", productName = "Sample platform", productFamily = "Platform", buildNo = "c9dfb06d86108b067f94f5da5ec6848dda5cbcf8", description = "Sample Platform", branch = "master", buildDate = "2018-04-20", vendor = "Sample Vendor Ltd")
package com.selrotra.platform.runtime.server.version;
