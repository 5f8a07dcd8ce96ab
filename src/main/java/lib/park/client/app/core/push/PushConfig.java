/*
 * A plain holder: PushManager.init checks enabled first, then type, and passes tags on unchanged.
 */
package lib.park.client.app.core.push;

import java.util.Set;

/**
 * One push tag or alias change for PushManager.init: type is the action (2 set, 3 delete), tags
 * the push tags, and enabled makes it act on the alias instead of the tags.
 */
public class PushConfig {
    public int type;
    public Set<String> tags;
    public boolean enabled;
}
