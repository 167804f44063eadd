/*
 * Computes successive points of a polar curve whose radius is r·sin(kθ+l), or r·tan(kθ+l) when eq
 * is nonzero. Each point is rotated by π/4 into screen offsets around the origin, and then r
 * advances by dr and θ by dtheta degrees. The frequency k is either set directly or derived from
 * the kTop/kBottom pair through calculateK. One constructor gives fixed starting values, and the
 * seeded one randomises everything through Reset. Callers call ProcessNextPoint before reading x()
 * and y(), which hold the latest point.
 */
package com.daltazo.trigometricslite;

import java.util.Random;

public class PolarProperties {
        double theta;
        double r;
        private double k;
        double l;
        private double dtheta;
        double dr;
        double offset;


        /**
         * These defaults are not turned into k until a setter runs, so k stays 0 from the
         * constructor until then.
         */
        private int _kTop = 8;
        private int _kBottom = 16;
        int eq = 0;

        Random random;

        int _screenWidth;
        int _screenHeight;

        private int _x, _y, _x2, _y2;

        int maxScreenDimension;
        int minScreenDimension;

        public PolarProperties(int screenWidth, int screenHeight) {
            _screenWidth = screenWidth;
            _screenHeight = screenHeight;
            getScreenDimension();

            theta = 0;
            // Integer division gives half the shorter screen side. With the defaults, r shrinks by
            // 0.05 and θ turns 1 degree per point.
            r = minScreenDimension / 2;
            k = 0;
            l = 0;
            dtheta = 1;
            dr = -.05;
            offset = Math.PI / 4.0;
        }

        public PolarProperties(long seed, int screenWidth, int screenHeight){
            random = new Random(seed);
            _screenWidth = screenWidth;
            _screenHeight = screenHeight;
            getScreenDimension();
            this.Reset();
        }

        public double get_dTheta(){
            return dtheta;
        }

        public void set_dTheta(double newValue){
            dtheta = newValue;
        }

        public int get_kTop(){
            return this._kTop;
        }

        public void set_kTop(int newValue)
        {
            this._kTop = newValue;
            calculateK();
        }

        public int get_kBottom(){
            return this._kBottom;
        }

        public void set_kBottom(int newValue)
        {
            this._kBottom = newValue;
            calculateK();
        }

        /**
         * Clamps kTop to [-128, 384], so k ranges from -256/kBottom to 256/kBottom. For example,
         * kTop 8 with kBottom 16 gives k = -7.5. A zero kBottom gives k = 0 instead of a division
         * by zero.
         */
        private void calculateK(){
            if (_kTop > 384)
                _kTop = 384;

            if (_kTop < -128)
                _kTop = -128;

            if (_kBottom > 256)
                _kBottom = 256;

            if (_kBottom < -256)
                _kBottom = 256;

            if (_kBottom == 0)
                k = 0;
            else
                k = (double) (_kTop - 128) / _kBottom;

        }

        public void set_k(double newValue){
            k = newValue;
        }

        public double get_k(){
            return k;
        }

        public int x(){
            return this._x;
        }

        public int y(){
            return this._y;
        }

        public int x2(){
            return this._x2;
        }

        public int y2(){
            return this._y2;
        }

    /**
     * When width and height are equal, both dimensions get the same value.
     */
    public void getScreenDimension(){
        if (_screenWidth > _screenHeight)
        {
            maxScreenDimension = _screenWidth;
            minScreenDimension = _screenHeight;
        }
        else {
            maxScreenDimension = _screenHeight;
            minScreenDimension = _screenWidth;
        }

    }

        /**
         * A zero k plots a circle of radius r, and a positive k is used as the frequency. A
         * negative k uses 1/(-k), so k = -0.5 gives a frequency of 2.
         */
        public void ProcessNextPoint () {
            double radius = 0;
            try {


                if (k == 0)
                    radius = r;
                else if (k > 0) {
                    if (eq == 0) {
                        radius = r * Math.sin(k * theta + l);
                    } else {
                        // Where cos is exactly zero the tangent is undefined, so the radius
                        // becomes Float.MAX_VALUE. The int cast then saturates at
                        // Integer.MAX_VALUE or MIN_VALUE.
                        if (Math.cos(k * theta + l) == 0)
                            radius = Float.MAX_VALUE;
                        else
                            radius = r * Math.tan(k * theta + l);
                    }
                } else {
                    if (eq == 0) {
                        radius = r * Math.sin((1.0 / (-k)) * theta + l);
                    } else {
                        if (Math.cos((1.0 / (-k)) * theta + l) == 0)
                            radius = Float.MAX_VALUE;
                        else
                            radius = r * Math.tan((1.0 / (-k)) * theta + l);
                    }
                }
            }
            catch (Exception ex) {

            }
            _x = (int) (radius * Math.sin(theta + offset));
            _y = (int) (radius * Math.cos(theta + offset));

            r = r + dr;
            theta = theta + (dtheta * (Math.PI / 180));

            // The radius bounces between plus and minus maxScreenDimension by flipping the sign of
            // dr. A negative radius draws the point on the opposite side of the centre.
            if (r > maxScreenDimension)
                dr = -Math.abs(dr);
            else if (r < -maxScreenDimension)
                dr = Math.abs(dr);

            if (l > 360)
                l = l - 360;
        }



    /**
     * Draws θ in [0, 2π) and r in [0, maxScreenDimension). A local five-way pick then chooses k as
     * 1, an integer 1–4, [0, 0.25) or [0, 4), with picks 3 and 4 sharing the last range. The phase
     * l lies in [-5, 2π - 5).
     */
    public void Reset() {
        this.theta = random.nextDouble() * 2 * Math.PI;
        this.r = random.nextDouble() * maxScreenDimension;
        int eq = random.nextInt(5);
        if (eq == 0)
            k = 1;
        else if (eq == 1)
            k = random.nextInt(4) + 1;
        else if (eq == 2)
            k = random.nextDouble() / 4.0;
        else
            k = random.nextDouble() * 4;
        l = random.nextDouble() * 2 * Math.PI - 5;

        // A half chance gives dtheta = 2π/n for n from 2 to 9, otherwise a uniform value in [0,
        // 2π).
        if (random.nextInt(2) == 0)
            this.dtheta = (2 * Math.PI) / (random.nextInt(8) + 2);
        else
            this.dtheta = random.nextDouble() * 2 * Math.PI;

        // Six picks give dr: 0, 1, an integer in [-5, 4], an integer in [-25, 24], or, for picks 4
        // and 5, a value in [-0.25, 0.25).
        eq = random.nextInt(6);
        if (eq == 0)
            this.dr = 0;
        else if (eq == 1)
            this.dr = 1;
        else if (eq == 2)
            this.dr = random.nextInt(10) - 5;
        else if (eq == 3)
            this.dr = random.nextInt(50) - 25;
        else
            this.dr = (random.nextDouble() / 2) - .25;
    }
}
