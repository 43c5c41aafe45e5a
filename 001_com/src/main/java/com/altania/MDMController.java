/*
 * Empty abstract base type; HuaweiMDMController extends it.
 */
package com.altania;

public abstract class MDMController {
}
