// Stand-in for Minecraft (Blaze3D), written for pet2d's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Keeps every finished vertex: position transformed by the pose, colour, uv, light and normal. */
public class BufferBuilder implements VertexConsumer {
    public record Vertex(Vector3f position, int color, float u, float v, int light, Vector3f normal) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private Vector3f position;
    private Vector3f normal;
    private int color;
    private float u;
    private float v;
    private int light;

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        // This stub ignores the overlay; Minecraft writes it when the format has one.
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        light = packedLight;
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        this.normal = normal.transform(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public void m_5752_() {
        // This stub has no begin or format check, unlike Minecraft's BufferBuilder.
        vertices.add(new Vertex(position, color, u, v, light, normal));
    }

    public List<Vertex> vertices() {
        return vertices;
    }
}
