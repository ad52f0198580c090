/*
 * Draws each pet entity as a flat textured quad spanning x from -0.5 to 0.5 and y from 0 to 1
 * before rotation. The definition supplies the current animation's texture, its animation spec
 * says how many frames sit side by side in that texture, and the entity says which frame to show.
 */
package com.gartavia.pet2d.client;

import com.gartavia.pet2d.PetSpriteEntity;
import com.gartavia.pet2d.pet.PetAnimation;
import com.gartavia.pet2d.pet.PetAnimationSpec;
import com.gartavia.pet2d.pet.PetDefinition;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PetSpriteRenderer extends EntityRenderer<PetSpriteEntity> {
    public PetSpriteRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(PetSpriteEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        PetAnimation animation = entity.getAnimation();
        PetDefinition definition = entity.getPetDefinition();
        PetAnimationSpec spec = definition.animationSpec(animation);
        ResourceLocation texture = definition.texture(animation);
        int frame = entity.getAnimationFrame(animation);
        // Clamped to at least 1 so the frame width below never divides by zero; a spec with 0
        // frames shows the whole texture.
        int frameCount = Math.max(1, spec.frameCount());
        // Pushed before the rotations and popped after the quad, so the super call gets the stack
        // back unchanged.
        poseStack.m_85836_();
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        poseStack.m_85841_(1.0F, 1.0F, 1.0F);
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(texture));
        PoseStack.Pose last = poseStack.m_85850_();
        float minX = -0.5F;
        float maxX = 0.5F;
        float minY = 0.0F;
        float maxY = 1.0F;
        // Frames split the texture width evenly and each uses the full height: with 4 frames and
        // frame 2, the width is 0.25, u0 is 0.5 and u1 is 0.75.
        float frameWidth = 1.0F / frameCount;
        float u0 = frame * frameWidth;
        float u1 = u0 + frameWidth;
        float v0 = 0.0F;
        float v1 = 1.0F;
        // Corners go bottom-left, top-left, top-right, bottom-right; bottom corners sample v1 and
        // top corners v0, and the colour is opaque white so the texture is not tinted.
        vertexConsumer.m_252986_(last.m_252922_(), minX, minY, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u0, v1).m_7122_(0, 10).m_85969_(packedLight).m_252939_(last.m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
        vertexConsumer.m_252986_(last.m_252922_(), minX, maxY, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u0, v0).m_7122_(0, 10).m_85969_(packedLight).m_252939_(last.m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
        vertexConsumer.m_252986_(last.m_252922_(), maxX, maxY, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u1, v0).m_7122_(0, 10).m_85969_(packedLight).m_252939_(last.m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
        vertexConsumer.m_252986_(last.m_252922_(), maxX, minY, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u1, v1).m_7122_(0, 10).m_85969_(packedLight).m_252939_(last.m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Reads the same definition texture as the render method, so both use the current animation's
     * sheet.
     */
    @Override
    public ResourceLocation m_5478_(PetSpriteEntity entity) {
        PetAnimation animation = entity.getAnimation();
        return entity.getPetDefinition().texture(animation);
    }
}
