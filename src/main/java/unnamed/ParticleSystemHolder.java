/*
 * Lazily created singleton whose only role is to hold one shared particle system in a public
 * field. getInstance is synchronized, so concurrent first calls still create a single instance.
 */
package unnamed;

import com.ralrelio.xiaodupi.utils.DPParticleSystem;

public final class ParticleSystemHolder {

    private static ParticleSystemHolder instance = null;
    public DPParticleSystem particleSystem;

    private ParticleSystemHolder() {
    }

    public synchronized static ParticleSystemHolder getInstance() {
        if (instance == null) {
            instance = new ParticleSystemHolder();
        }
        return instance;
    }

}
