package cn.jk136.chufang.mvp.bean;

/**
 * One step of the delivery or repair progress; currentState is START, PROCESSING, COMPLETED or
 * END.
 */
public class DeliverStepModel {

    private String name;
    private String currentState;

    public DeliverStepModel(String name, String currentState) {
        this.name = name;
        this.currentState = currentState;
    }

    public String getName() {
        return name;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }
}
