/*
 * Builds the terrain of a separate halloween world from a fixed sine formula and creates that
 * world on demand. getHalloweenWorld names the world after the first loaded world plus
 * "_halloween", creating it with this generator and the seed from Config when it is not loaded.
 * For each chunk, generate asks get for a height factor per column, stacks bedrock, stone, dirt
 * and grass up to that height, and fills low columns with lava and ice; the populators listed at
 * the end decorate the chunk afterwards.
 */
package halloween.generator;

import halloween.config.Config;
import halloween.populator.Chest;
import halloween.populator.Dungeons;
import halloween.populator.Grave;
import halloween.populator.Longgrass;
import halloween.populator.MushRoom;
import halloween.populator.Pumpkin;
import halloween.populator.Ruins;
import halloween.populator.Trees;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

public class Generator extends ChunkGenerator {
  /**
   * Returns the loaded world when present; otherwise creates it, which also makes later calls find
   * it loaded.
   */
  public static World getHalloweenWorld(){
             
    if(Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + ("_halloween")) == null){
        
        WorldCreator wc = WorldCreator.name(Bukkit.getWorlds().get(0).getName() + ("_halloween")).environment(World.Environment.NORMAL);
        wc.generator(new Generator());
               
        // Uses Config.cfg, so calling this also triggers Config's static loading if it has not
        // happened yet.
        wc.seed(Config.cfg.getLong("setup.seed"));
        
        Bukkit.createWorld(wc);          
      }
        return Bukkit.getWorld(Bukkit.getWorlds().get(0).getName() + ("_halloween"));
    }
    
    
    public byte[] generate(World world, Random rand, int x, int z) {
        
        // 16 x 16 columns times 128 heights gives 32768 entries, matching the layout of toByte; an
        // entry left at 0 is air.
        byte[] blocks = new byte[32768];

        for (int i = 0; i < 16; i++) {
            for (int k = 0; k < 16; k++) {
                
                // Heights range from 30 to 62: for example a factor of 0.5 gives 16 + 30 = 46.
                int maxHeight = (int) (get((x * 16) + i, (z * 16) + k) * 32D) + 30;
                // Subtracts 6 to 12, so with maxHeight 46 stone reaches up to somewhere between 34
                // and 40, and dirt covers the rest.
                int stoneLevel = maxHeight - rand.nextInt(7) - 6;
              
                
                for (int j = maxHeight; j > 0; j--) {
                    
                    // Only tops above 35 get grass; lower tops stay dirt, stone or bedrock
                    // depending on the earlier checks.
                    if (j == maxHeight && j > 35){                        
                       blocks[toByte(i, j, k)] = (byte) Material.GRASS.getId();
                                                
                    } else if (j == 1) {
                       // Height 1 is always bedrock, while height 0 is never written and stays
                       // air.
                       blocks[toByte(i, j, k)] = (byte) Material.BEDROCK.getId();
                     
                       
                    } else if (j <= stoneLevel){
                       blocks[toByte(i, j, k)] = (byte) Material.STONE.getId();
                     
                    } else {
                        blocks[toByte(i, j, k)] = (byte) Material.DIRT.getId();
                    } 
                    
                }
               // low columns: fill empty space with lava resting on ice
               if (maxHeight < 37){ 
                  // Trace for maxHeight 33: 36 becomes lava and 35 ice, 35 is then skipped as no
                  // longer empty, 34 becomes lava and the column top at 33 is replaced by ice.
                  for (int j = 36; j > 30; j--) {
                   if (blocks[toByte(i, j, k)] == 0) {
                     blocks[toByte(i, j, k)] = (byte) Material.STATIONARY_LAVA.getId();
                     blocks[toByte(i, j - 1, k)] = (byte) Material.ICE.getId();
                    }
                  }
                }
  
                

             }   
        }
           return blocks;
     }
    
    public double normalise(int x) {
        
        // Treats x as degrees: positive values are reduced modulo 360 while zero and negatives
        // pass unchanged, e.g. 370 becomes 10, about 0.1745 radians.
        int conv = x % 360;
        if (conv >= 1){
            x = x%360;
        }
        return Math.toRadians(x);
    }
    
    // terrain height factor in the range 0..1
    public double get(int x, int z) {
        // Integer divisions such as x / 4 truncate toward zero before the degree conversion, so
        // neighbouring blocks often share the same term.
        double calc = Math.sin(normalise((x / 4))) + Math.sin(normalise((z / 5))) + Math.sin(normalise((x - z))) + Math.sin(normalise(z)) / (Math.sin(normalise(z)) + 2D) * 2D + Math.sin(normalise((int) (Math.sin(normalise(x) + Math.sin(normalise(z))) + Math.sin(normalise(z)))) + Math.sin(normalise((z / 2))) + Math.sin(normalise(x) + Math.sin(normalise(z))) + Math.sin(normalise(z)) + Math.sin(normalise(z)) + Math.sin(normalise(x))) + Math.sin(normalise(((x + z) / 4))) + Math.sin(normalise((int) (x + Math.sin(normalise(z) * Math.sin(normalise(x)))))) ;
        // The sum is divided by 6, made positive, and capped at 1, which keeps the result between
        // 0 and 1.
        calc = Math.abs(calc / 6D);
        if (calc > 1D) {
            calc = 1D;
        }
        return calc;
    }
    
    @Override
    public boolean canSpawn(World world, int x, int z) {
        return true;
    }
    
    // index into the chunk block array (x, z, then 128 heights)
    public int toByte(int x, int y, int z) {
        // Example: toByte(1, 5, 2) gives (16 + 2) * 128 + 5 = 2309; y must stay below 128 or it
        // spills into the next column.
        return (x * 16 + z) * 128 + y;
    }
    
    @Override
    public List<BlockPopulator> getDefaultPopulators(World world) {
        // A new instance of each populator is made on every call, and they are listed in the order
        // grave, chest, pumpkin, trees, grass, dungeons, ruins, mushroom.
        return Arrays.asList( new Grave(), new Chest(), new Pumpkin(), new Trees() , new Longgrass(), new Dungeons(), new Ruins(), new MushRoom());
    }
    
}
