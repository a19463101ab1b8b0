// Stand-in for the New Relic agent's TraceFieldInterface, which is not served here. The agent's
// build plugin added its trace member to the classes that declare it; with no plugin it is a
// plain marker interface.
package com.newrelic.agent.android.api.v2;

public interface TraceFieldInterface {
}
