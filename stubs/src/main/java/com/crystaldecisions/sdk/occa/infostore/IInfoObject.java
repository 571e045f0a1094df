/*
 * Stand-in for the platform SDK's repository object. The report plug-in only holds one and reaches
 * its setDocL10NLocales by reflection, so the type declares nothing.
 */
package com.crystaldecisions.sdk.occa.infostore;

public interface IInfoObject {
}
