/*
 * Runnable that removes one key from its owner's cache entries when run, whatever mode it was
 * given.
 */
package ads.events;

public final class MapKeyRemover implements Runnable {
    public final String key;
    public final AdController owner;
    public final int mode;

    /**
     * The key is fixed at construction, so each instance removes exactly that one key.
     */
    public MapKeyRemover(AdController owner, String key, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.cache.entries.remove(key);
                break;
            default:
                owner.cache.entries.remove(key);
                break;
        }
    }
}
